package com.tellenix.glservice;

import com.tellenix.glservice.interfaces.y;

public class LocallyDeployedServerInstanceHostId implements y {
}
