package com.ralnoro.SASIA.mobile_sdk_flutter;

public final class R {
  private R() {}
}
