/*
 * Declares no fields or methods, so it carries no data.
 */
package com.renbevo.wula.entity;

public class EmptyBean {

}
