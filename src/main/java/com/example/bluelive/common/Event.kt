package com.example.bluelive.common

/** An EventBus message carrying one value. */
class Event<T>(val content: T)
