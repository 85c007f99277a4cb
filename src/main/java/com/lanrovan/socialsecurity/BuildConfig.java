package com.lanrovan.socialsecurity;

public final class BuildConfig
{
}
