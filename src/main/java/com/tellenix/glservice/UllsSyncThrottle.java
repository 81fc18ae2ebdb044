package com.tellenix.glservice;

import com.tellenix.glservice.interfaces.aQ;

public class UllsSyncThrottle implements aQ {
}
