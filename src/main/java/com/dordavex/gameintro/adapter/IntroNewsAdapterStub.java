/*
 * Empty package-private class with only a no-argument constructor and no state.
 */
package com.dordavex.gameintro.adapter;

class IntroNewsAdapterStub {

    IntroNewsAdapterStub() {}

}
