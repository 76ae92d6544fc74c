package com.beldelor.hellobelly.utils;

import androidx.core.content.FileProvider;

/**
 * Класс для работы с абстрактными контент-провайдерами
 */
public class GenericFileProvider extends FileProvider {}
