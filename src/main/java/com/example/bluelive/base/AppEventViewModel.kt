package com.example.bluelive.base

/** Same instance as getEventViewModel(). */
val eventViewModel: EventViewModel
    get() = getEventViewModel()
