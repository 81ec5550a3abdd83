package com.miravio.darukhane.ui.screen.dorlanix

import androidx.fragment.app.Fragment

/**
 * The pharmacy search overlay that SearchStatusHandler puts in search_container_view; its screen
 * comes with the pharmacy search (J12).
 */
class DorlaNixFragment : Fragment()
