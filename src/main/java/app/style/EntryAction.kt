package app.style

import app.model.Item

// Maps every item to zero.
val entryAction: (Item) -> Int = { 0 }
