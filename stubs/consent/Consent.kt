// Stand-in for a consent dialog library (renamed package consent): the dialog's configured items
// and the list that receives them.
package consent

class ConsentDialogPlatform(@JvmField val config: Config) {
    class Config(@JvmField val items: List<Any?>)
}

class ConsentListReceiver {
    @JvmField
    val items = ArrayList<Any?>()

    companion object {
        @JvmStatic
        fun updateList(receiver: ConsentListReceiver?, items: List<Any?>) {
            receiver ?: return
            receiver.items.clear()
            receiver.items.addAll(items)
        }
    }
}
