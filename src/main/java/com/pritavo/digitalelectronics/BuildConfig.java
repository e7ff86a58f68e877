package com.pritavo.digitalelectronics;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
