package com.miravio.darukhane.ui.screen.home.map

import androidx.fragment.app.Fragment

/** The map tab of the home: a shell until the map issue (J5, J6) brings the real one. */
class MapFragment : Fragment()
