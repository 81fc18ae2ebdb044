package com.tellenix.glservice.asc;

import com.tellenix.glservice.gF;

public class f implements gF {
}
