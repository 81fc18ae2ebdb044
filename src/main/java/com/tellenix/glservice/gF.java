package com.tellenix.glservice;

public interface gF {
}
