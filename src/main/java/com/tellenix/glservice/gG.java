package com.tellenix.glservice;

public interface gG {
}
