/*
 * Extends FileProvider and adds no members, so all of its behaviour is inherited.
 */
package com.jalvivik.photoeffect.activity

import androidx.core.content.FileProvider

class GenericFileProvider : FileProvider()
