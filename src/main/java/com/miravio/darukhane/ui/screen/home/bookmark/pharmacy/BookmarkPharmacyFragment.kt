package com.miravio.darukhane.ui.screen.home.bookmark.pharmacy

import androidx.fragment.app.Fragment

/**
 * The bookmarked pharmacies page of the bookmarks tab; its list comes with the pharmacy bookmarks
 * (J10).
 */
class BookmarkPharmacyFragment : Fragment()
