/*
 * Empty class with no fields, constructors of its own or methods.
 */
package com.lanrovan.socialsecurity;

public class BR
{
}
