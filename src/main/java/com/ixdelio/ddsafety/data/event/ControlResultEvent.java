package com.ixdelio.ddsafety.data.event;

/**
 * description:自查自靖考试
 */

public class ControlResultEvent {
}
