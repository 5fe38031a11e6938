package com.evvolix.fairmontScottsdale.controller;

/**
 * The deploy host's API. The screens create it but call none of its methods.
 */
public interface ApiDeployInterface {
}
