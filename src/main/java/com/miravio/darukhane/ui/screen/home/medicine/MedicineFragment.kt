package com.miravio.darukhane.ui.screen.home.medicine

import androidx.fragment.app.Fragment

/** The medicines tab of the home: a shell until the medicines issue (J15) brings the real one. */
class MedicineFragment : Fragment()
