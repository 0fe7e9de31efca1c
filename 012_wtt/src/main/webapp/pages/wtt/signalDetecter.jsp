<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>SignalDetecterAction: success</title></head>
<body><h1>SignalDetecterAction: success</h1>
<%@ include file="/pages/wtt/common/actionProperties.jspf" %>
</body></html>
