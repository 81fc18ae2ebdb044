package com.tellenix.glservice;

public interface bl {
}
