package com.dallafen.novelmatthew.membership.model.entry

import java.io.Serializable

/**
 * Part of TaskRule, so it is Serializable too.
 */
class FreeVipRules : Serializable
