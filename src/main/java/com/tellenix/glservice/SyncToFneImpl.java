package com.tellenix.glservice;

import com.tellenix.glservice.interfaces.aR;

public class SyncToFneImpl implements aR {
}
