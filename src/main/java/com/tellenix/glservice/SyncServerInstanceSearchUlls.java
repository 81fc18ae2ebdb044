package com.tellenix.glservice;

public class SyncServerInstanceSearchUlls implements hc {
}
