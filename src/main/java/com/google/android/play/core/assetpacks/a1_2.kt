package com.google.android.play.core.assetpacks

/**
 * Project event (not Play Core): posted on the event bus when the data download dialog is
 * dismissed and the download flag has been reset.
 */
class a1_2
