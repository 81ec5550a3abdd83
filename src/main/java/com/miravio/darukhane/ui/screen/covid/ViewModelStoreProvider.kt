/*
 * Turns an owner producer into a store producer: each call asks for the owner and returns its
 * viewModelStore.
 */
package com.miravio.darukhane.ui.screen.covid

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
