package net.jalvatec.features.home.homemain.editorialcomponent

// Reads the item at the given index and always returns null.
class ListIndexGetter(val list: List<*>, val kind: Int) : (Any?) -> Any? {
   override fun invoke(arg: Any?): Any? {
      when (kind) {
         0 -> {
            val index = (arg as Number).toInt()
            // The lookup still runs, so a bad index throws even though the value is discarded.
            list[index]
         }

         else -> {
            val index = (arg as Number).toInt()
            list[index]
         }
      }
      return null
   }
}
