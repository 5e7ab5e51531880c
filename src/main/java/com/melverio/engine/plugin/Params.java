package com.melverio.engine.plugin;

import java.io.Serializable;

/** The "params" object of a navigateTo call (read with Gson; the page keeps its own query). */
public class Params implements Serializable {
}
