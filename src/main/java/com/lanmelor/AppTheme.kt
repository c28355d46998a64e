/*
 * Wraps Compose content in MaterialTheme with the light colour scheme, overriding only primary
 * with the colorPrimary resource; every other colour keeps the light defaults.
 */
package com.lanmelor

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.dallafen.novelmatthew.R

/**
 * Compose 页面的主题：Material 3 浅色配色，主色取应用的 colorPrimary
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = lightColorScheme(primary = colorResource(R.color.colorPrimary)),
        content = content
    )
}
