/*
 * Declares no fields, so an instance carries no data.
 */
package com.sr.strawberry.bean.renwu;

public class LssRes {
}
