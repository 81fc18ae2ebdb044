package com.tellenix.glservice.dbservice;

import com.tellenix.glservice.interfaces.J;

public class o implements J {
}
