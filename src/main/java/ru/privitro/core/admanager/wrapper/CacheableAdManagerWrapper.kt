package ru.privitro.core.admanager.wrapper
