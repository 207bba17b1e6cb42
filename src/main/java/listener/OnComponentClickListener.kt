package listener

import editorial.adapter.AdsCallbacks

/** The Compose home's name for the editorial screens' callbacks (its row composables take [AdsCallbacks]). */
typealias OnComponentClickListener = AdsCallbacks
