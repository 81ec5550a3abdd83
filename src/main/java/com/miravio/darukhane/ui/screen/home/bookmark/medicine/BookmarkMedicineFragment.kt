package com.miravio.darukhane.ui.screen.home.bookmark.medicine

import androidx.fragment.app.Fragment

/** The bookmarked medicines page: a shell until the medicines issue (J17) brings the real one. */
class BookmarkMedicineFragment : Fragment()
