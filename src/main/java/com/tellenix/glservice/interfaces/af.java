package com.tellenix.glservice.interfaces;

public interface af {
}
