package com.tellenix.glservice;

import com.tellenix.glservice.interfaces.af;

public class eg implements af {
}
