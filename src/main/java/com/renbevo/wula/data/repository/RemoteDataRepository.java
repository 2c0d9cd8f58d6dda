/*
 * Declares an empty repository class with no fields or methods.
 */
package com.renbevo.wula.data.repository;

public class RemoteDataRepository {
}
