package com.priretia.mvvmhabit.entities

/** A K-line query's dimensions; an empty one asks for the defaults. */
class Dimension
