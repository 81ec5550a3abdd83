package com.miravio.darukhane.ui.screen.medicinedetail

import androidx.fragment.app.Fragment

/** Stands for DrugDetailFragment.kt beside it until the medicines issue (J17) brings that file into the build; delete this file then. */
class DrugDetailFragment : Fragment()
