// Stand-in for the Facebook SDK's metadata rule (renamed package rules): a named rule with its key
// masks and value, kept in one registry.
package rules

class MatchRule(val name: String, val keyRules: List<String>, val valueRule: String) {
    companion object {
        private val rules = HashSet<MatchRule>()

        @JvmStatic
        fun registry(): MutableSet<MatchRule> = rules
    }
}
