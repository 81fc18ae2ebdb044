package com.tellenix.glservice;

public interface gD {
}
