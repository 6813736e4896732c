/*
 * Empty package-private class holding no state or behaviour; only a no-argument constructor
 * exists.
 */
package com.dordavex.gameintro.adapter;

class SecondNewsAdapterStub {

    SecondNewsAdapterStub() {}

}
