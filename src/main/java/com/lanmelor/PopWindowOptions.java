package com.lanmelor;

/**
 * Options a CustomPopWindow may be created with; its builder passes none.
 */
public class PopWindowOptions {
}
