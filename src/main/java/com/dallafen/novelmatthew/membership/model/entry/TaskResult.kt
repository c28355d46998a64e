package com.dallafen.novelmatthew.membership.model.entry

import java.io.Serializable

class TaskResult : Serializable
