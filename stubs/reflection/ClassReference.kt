// Stand-in for the Kotlin runtime's class reference (renamed package reflection): a Java class.
package reflection

class ClassReference(val jClass: Class<*>)
