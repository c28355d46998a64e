/*
 * Holds one mutable Int gold count, which starts at 0.
 */
package com.dallafen.novelmatthew.mvp.model.entity.fission3

import java.io.Serializable

class ArtWallet : Serializable {
    var gold = 0
}
