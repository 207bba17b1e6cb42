package content

/** An ad row's item as the screens log its click: its id, title and link. */
data class LinkItem(val id: String?, val title: String?, val link: String?)
