/*
 * Declares an empty class Test with no members or behavior.
 */
package com.velverex.newapp.pad.ui

class Test
