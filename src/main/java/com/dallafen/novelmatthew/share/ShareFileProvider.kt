package com.dallafen.novelmatthew.share

import androidx.core.content.FileProvider

/**
 * des : 文件提供者
 */
class ShareFileProvider: FileProvider()
