package com.priretia.mvvmhabit.entities

/** The K-line query of a HomeDimensionRequest; nothing in the app sets a field of it yet. */
class Dimension
