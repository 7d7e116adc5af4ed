/*
 * Load states published through BaseViewModel's uiState; BaseActivity reacts to LoadError.
 */
package com.example.bluelive.common

sealed class UiState {
    object Loading : UiState()
    object LoadComplete : UiState()
    object LoadError : UiState()
}
